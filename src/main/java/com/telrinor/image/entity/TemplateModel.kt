/*
 * Data record for one template, holding its id plus file and cover references.
 */
package com.telrinor.image.entity

import java.io.Serializable

/**
 * Only file_front is optional and defaults to null; every other field must be given.
 */
data class TemplateModel(
    var id: String,
    var file: String,
    var file_front: String? = null,
    var cover: String,
    var cover_hd: String
):Serializable
