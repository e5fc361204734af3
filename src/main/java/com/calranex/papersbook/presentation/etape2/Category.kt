/*
 * One onboarding category; because it is a data class, two instances with the same name are equal.
 */
package com.calranex.papersbook.presentation.etape2

data class Category(val name: String)
