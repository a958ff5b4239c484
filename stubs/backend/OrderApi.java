// Part of the backend stand-in (see Backend).
package backend;

class OrderApi {

    static void register(Backend b) {
    }
}
