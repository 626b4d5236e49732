// Stand-in for the host app's short-series service (the host is not here): its Companion hands out
// the api, whose getController() is the player of the short-series page on screen. Only what the
// module reaches by reflection.
package com.dragon.read.component.shortvideo.api;

public final class ShortSeriesApi {
    public static final Companion Companion = new Companion();
    private static final ShortSeriesApi INSTANCE = new ShortSeriesApi();
    private Player controller;

    public static final class Companion {
        public ShortSeriesApi a() {
            return INSTANCE;
        }
    }

    public Player getController() {
        return controller;
    }

    /** The page on screen registers its player here. */
    public static void attach(Player player) {
        INSTANCE.controller = player;
    }

    /** The host player's resolutions, under the host's names. */
    public enum Resolution { L_Standard, Standard, High, SuperHigh, ExtremelyHigh, TwoK }

    /** The player: the resolutions this video offers and the one it plays. */
    public static final class Player {
        private final Resolution[] offered;
        private Resolution current;

        public Player(Resolution[] offered, Resolution current) {
            this.offered = offered.clone();
            this.current = current;
        }

        public Resolution[] y() {
            return offered.clone();
        }

        public Resolution getResolution() {
            return current;
        }

        /** The user's pick in the host's menu, or the module's. */
        public void setResolution(Resolution r) {
            current = r;
        }
    }
}
