/*
 * Part of the server stand-in (see StandInServer): the rules of the methods that members and visitors call, where the
 * general rules don't do the work.
 */
package standin.server;

final class RulesMembers {
    private RulesMembers() {
    }

    static void register(StandInServer s) {
    }
}
