// Part of the backend stand-in (see Backend).
package backend;

class LiveApi {

    static void register(Backend b) {
    }
}
