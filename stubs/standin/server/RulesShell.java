/*
 * Part of the server stand-in (see StandInServer): the rules of the methods that the shell: home, menus, search, tabs call, where the
 * general rules don't do the work.
 */
package standin.server;

final class RulesShell {
    private RulesShell() {
    }

    static void register(StandInServer s) {
    }
}
