/*
 * Part of the server stand-in (see StandInServer): registers the methods that have their own rules, one class
 * per area of the app, each in its own file.
 */
package standin.server;

final class Rules {
    private Rules() {
    }

    static void registerAll(StandInServer s) {
        RulesShell.register(s);
        RulesMine.register(s);
        RulesMembers.register(s);
        RulesCards.register(s);
        RulesCourses.register(s);
        RulesBookings.register(s);
        RulesPlaces.register(s);
        RulesReports.register(s);
        RulesMarketing.register(s);
        RulesShop.register(s);
        RulesMedia.register(s);
        RulesAi.register(s);
        RulesMine.registerPay(s);
    }
}
