/*
 * Shared camera constants: the permission list and its request code, and the two intent actions
 * that CameraActivity logs differently.
 */
@file:JvmName("CameraActivityKt")

package com.cylerex.translate.activity

import android.Manifest

internal const val REQUEST_CODE_PERMISSIONS = 100 //权限申请自定义码
internal val PERMISSIONS_REQUIRED = arrayOf(
    Manifest.permission.CAMERA,
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
   Manifest.permission.READ_EXTERNAL_STORAGE

)
const val ACTION_FOR_NOTIFICATION_CAMERA = "com.cylerex.translate.CAMERA_PENDING"
const val CAMERA_ACTION = "com.cylerex.translate.ACTION_FOR_CARMERA"
