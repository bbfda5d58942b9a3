/*
 * Shared analytics strings: event names passed to logEvent as eventName, parameter keys, and the
 * values sent under those keys. Most event-name strings equal their constant names, so changing a
 * value changes what is reported.
 */
package com.cylerex.translate.base.utils

const val PT_enter = "PT_enter"
const val PT_lan_click = "PT_lan_click"
/**
 * Parameter key paired with one of the type_ codes below; for example, state 400 in
 * pickerClickedEvent sends PT_lan_click with type mapped to "5".
 */
const val type = "type"
/**
 * Codes are strings rather than numbers because logEvent takes a HashMap<String, String>.
 */
const val type_initialize = "1"
const val type_gallery = "2"
const val type_gallery_end = "3"
const val type_camera = "4"
const val type_camera_end = "5"

const val PT_lan_click_success = "PT_lan_click_success"
const val source_target_language = "source_target_language"
const val PT_gallery_click = "PT_gallery_click"
const val PT_gallery_iden_click = "PT_gallery_iden_click"
const val PT_camera_iden_click = "PT_camera_iden_click"
const val PT_screen_shot_iden_click = "PT_screen_shot_iden_click"
const val PT_flash_click = "PT_flash_click"

const val PT_camera_click = "PT_camera_click"

/**
 * The double underscore is part of the reported event name, so these strings must be kept exactly
 * as written.
 */
const val PT__gallery_click_success = "PT__gallery_click_success"
const val PT__camera_click_success = "PT__camera_click_success"


const val PT__camera_click_fail = "PT__camera_click_fail"
const val PT__gallery_click_fail = "PT__gallery_click_fail"

const val Trans_start_translate = "Trans_start_translate"
const val Trans_translate_success = "Trans_translate_success"
const val Trans_translate_failure = "Trans_translate_failure"

const val LO_Identify_objects = "LO_Identify_objects"
const val LO_lan_click_success = "LO_lan_click_success"
const val LO_camera_click = "LO_camera_click"
const val LO_camera_refresh = "LO_camera_refresh"
const val LO_camera_click_success = "LO_camera_click_success"
const val LO__camera_click_fail = "LO__camera_click_fail"


const val LO_to_action = "LO_to_action"

/**
 * These four are parameter keys, not event names.
 */
const val language = "language"
const val moduleType = "moduleType"
const val modulePic = "modulePic"
const val errorMessage = "errorMessage"


/**
 * The errorcode key and its three values, which translationFailEvent chooses by exception class:
 * MlKitException gives timeout, IOException gives network_problem, and anything else, null
 * included, gives translation_fail.
 */
const val errorcode = "errorcode"
const val NETWORK_PROBLEM = "network_problem"
const val TIMEOUT = "timeout"
const val TRANSLATION_FAIL = "translation_fail"
const val PT_screen_shot_click = "PT_screen_shot_click"
const val NT_notification_click = "NT_notification_click"
const val FE_menu_tools = "FE_menu_tools"
const val PT_exit = "PT_exit"
const val PT_lan_click_switch = "PT_lan_click_switch"
const val TB_screen_trans_dialog = "TB_screen_trans_dialog"
const val PT_camera_refresh = "PT_camera_refresh"

const val PT_camera_contrast = "PT_camera_contrast"
const val PT_contrast_copy = "PT_contrast_copy"
const val PT_contrast_edit = "PT_contrast_edit"

const val PT_edit_edit = "PT_edit_edit"
const val PT_edit_start_translate = "PT_edit_start_translate"
const val PT_edit_translate_success = "PT_edit_translate_success"

const val PT_edit_translate_failure = "PT_edit_translate_failure"
const val PT_edit_copy = "PT_edit_copy"
