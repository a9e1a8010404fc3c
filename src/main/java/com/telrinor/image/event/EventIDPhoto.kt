/*
 * Event payload carrying an ID photo entity together with two selected indices.
 */
package com.telrinor.image.event

import com.telrinor.image.entity.IDPhotoEntity

/**
 * No field has a default, so all three values must be supplied.
 */
data class EventIDPhoto(var data: IDPhotoEntity,var typeIndex:Int,var sizeIndex:Int)
