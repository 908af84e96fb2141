/*
 * Part of the backend stand-in (see Backend.java): the endpoints of login, registration, SMS codes, third-party login and passwords (the account jobs).
 */
package backend;

final class AccountEndpoints {
    private AccountEndpoints() {
    }

    static void install(Backend backend) {
    }
}
