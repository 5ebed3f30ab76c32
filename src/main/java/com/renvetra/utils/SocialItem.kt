package com.renvetra.utils

// Data class for social items in the hourly popup
data class SocialItem(
    val emoji: String,
    val label: String,
    val url: String,
    val color: String
)
