/*
 * Part of the server stand-in (see StandInServer): the rules of the methods that card types, courses and coupons call, where the
 * general rules don't do the work.
 */
package standin.server;

final class RulesCourses {
    private RulesCourses() {
    }

    static void register(StandInServer s) {
    }
}
