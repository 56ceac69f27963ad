package com.belvovio.propro.community.jcvideo_player;

/**
 * The video player's user-action codes; JCUserActionStandard adds its own on top.
 */
public interface JCUserAction {
}
