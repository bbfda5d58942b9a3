/*
 * Alias to the camera library's default autofocus marker.
 */
package com.cylerex.translate.camera.view.markers

typealias DefaultAutoFocusMarker = com.otaliastudios.cameraview.markers.DefaultAutoFocusMarker
