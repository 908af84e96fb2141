/*
 * Part of the backend stand-in (see Backend.java): the endpoints of the main screen's startup sync and the elder list (care objects, family).
 */
package backend;

final class ElderEndpoints {
    private ElderEndpoints() {
    }

    static void install(Backend backend) {
    }
}
