package com.cylerex.translate.ocr.exception

/**
 * Nothing usable came back: no text in the picture, no picture data, or no app key.
 */
class NoContentException(message: String? = null) : Exception(message)
