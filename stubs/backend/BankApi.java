// Part of the backend stand-in (see Backend).
package backend;

class BankApi {

    static void register(Backend b) {
    }
}
