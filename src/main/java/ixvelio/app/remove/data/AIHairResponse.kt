package ixvelio.app.remove.data

import ij.b_2

data class AIHairResponse(
    @field:b_2(value = "styles")
    val styles: List<AIHairStyle>
)
