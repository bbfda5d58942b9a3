/*
 * Aliases to the camera library's control types, so app code names them through its own package;
 * CameraView reads Grid.
 */
package com.cylerex.translate.camera.view.controls

typealias Audio = com.otaliastudios.cameraview.controls.Audio
typealias Engine = com.otaliastudios.cameraview.controls.Engine
typealias Facing = com.otaliastudios.cameraview.controls.Facing
typealias Flash = com.otaliastudios.cameraview.controls.Flash
typealias Grid = com.otaliastudios.cameraview.controls.Grid
typealias Mode = com.otaliastudios.cameraview.controls.Mode
typealias Preview = com.otaliastudios.cameraview.controls.Preview
