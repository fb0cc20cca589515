/*
 * Part of the server stand-in (see StandInServer): the rules of the methods that Douyin, WeChat Channels, SMS, course videos call, where the
 * general rules don't do the work.
 */
package standin.server;

final class RulesMedia {
    private RulesMedia() {
    }

    static void register(StandInServer s) {
    }
}
