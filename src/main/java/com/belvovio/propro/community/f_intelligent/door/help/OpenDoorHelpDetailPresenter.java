package com.belvovio.propro.community.f_intelligent.door.help;

/**
 * Declares an empty class with no fields or methods.
 */
public class OpenDoorHelpDetailPresenter {
}
