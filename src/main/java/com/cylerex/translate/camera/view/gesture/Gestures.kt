/*
 * Aliases to the camera library's gesture types under this package.
 */
package com.cylerex.translate.camera.view.gesture

typealias Gesture = com.otaliastudios.cameraview.gesture.Gesture
typealias GestureAction = com.otaliastudios.cameraview.gesture.GestureAction
