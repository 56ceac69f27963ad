package com.belvovio.propro.backend;

/** The backend stand-in's endpoints for one part of the app. */
final class LeaderRoutes {

    private LeaderRoutes() {
    }

    static void register(Backend b) {
    }
}
