/*
 * Empty interface implemented by VideoOpenDoorActivity; declares no methods.
 */
package com.belvovio.propro.community.f_intelligent.door.video_open_door;

public interface VideoOpenDoorView {
}
