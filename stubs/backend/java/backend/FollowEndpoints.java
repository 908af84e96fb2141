/*
 * Part of the backend stand-in (see Backend.java): the endpoints of following, adding and editing an elder.
 */
package backend;

final class FollowEndpoints {
    private FollowEndpoints() {
    }

    static void install(Backend backend) {
    }
}
