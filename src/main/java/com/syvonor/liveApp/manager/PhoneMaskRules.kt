package com.syvonor.liveApp.manager

/**
 * The masked phone number the one-key login prefetch reports, e.g. "138****5678".
 */
object PhoneMaskRules {
    val phonePattern = Regex("1\\d{2}\\*{4}\\d{4}")
}
