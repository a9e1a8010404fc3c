/*
 * Declares an empty class, so any use of it relies only on its type.
 */
package com.telrinor.image.event

class EventBefore
