/*
 * Part of the server stand-in (see StandInServer): the rules of the methods that brand, places, staff, settings, door access call, where the
 * general rules don't do the work.
 */
package standin.server;

final class RulesPlaces {
    private RulesPlaces() {
    }

    static void register(StandInServer s) {
    }
}
