package com.belvovio.propro.backend;

/** The backend stand-in's endpoints for one part of the app. */
final class NeighbourhoodRoutes {

    private NeighbourhoodRoutes() {
    }

    static void register(Backend b) {
    }
}
