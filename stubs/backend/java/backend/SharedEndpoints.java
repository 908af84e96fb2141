/*
 * Part of the backend stand-in (see Backend.java): the endpoints of the shared layers' own calls (file upload, push alias and the like).
 */
package backend;

final class SharedEndpoints {
    private SharedEndpoints() {
    }

    static void install(Backend backend) {
    }
}
