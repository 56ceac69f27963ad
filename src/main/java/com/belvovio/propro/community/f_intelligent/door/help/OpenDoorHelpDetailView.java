package com.belvovio.propro.community.f_intelligent.door.help;

/**
 * Declares an empty interface with no methods for implementers.
 */
public interface OpenDoorHelpDetailView {
}
