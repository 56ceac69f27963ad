/*
 * Empty class with no fields, constructors or methods declared.
 */
package com.belvovio.propro.community.f_intelligent.door.video_open_door;

public class VideoOpenDoorPresenter {
}
