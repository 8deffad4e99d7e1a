package ixvelio.app.remove.melvovan.screen.editor.addtext

import ixvelio.app.remove.R

/** The add-text dialog's styles (ComponentFactory kind 13). */
object TextStyleFactory {
    // Sixteen preset text styles, kept in display order. The tenth argument is either -1 or an
    // explicit color, and only "all_caps" passes true as the last argument.
    fun defaults() = listOf(
            ixvelio.app.remove.melvovan.screen.editor.common.TextItem("base", "Base", 20f, android.graphics.Color.BLACK, 0, R.font.inter_medium, 0, null, null, -1, false),
            ixvelio.app.remove.melvovan.screen.editor.common.TextItem("headline", "Headline", 20f, android.graphics.Color.parseColor("#4014EF"), 0, R.font.oswald_medium, 1, null, null, -1, false),
            ixvelio.app.remove.melvovan.screen.editor.common.TextItem("all_caps", "ALL CAPS", 14f, android.graphics.Color.BLACK, 0, R.font.plusjakartasans_semi_bold, 1, null, null, android.graphics.Color.parseColor("#EEEEEE"), true),
            ixvelio.app.remove.melvovan.screen.editor.common.TextItem("sleek", "Sleek", 22f, android.graphics.Color.WHITE, 0, R.font.plusjakartasans_semi_bold, 1, null, null, android.graphics.Color.parseColor("#6DAE43"), false),
            ixvelio.app.remove.melvovan.screen.editor.common.TextItem("line", "Line", 20f, android.graphics.Color.parseColor("#8204FF"), 0, R.font.bungeeoutline_regular, 0, null, null, android.graphics.Color.parseColor("#FEE4FF"), false),
            ixvelio.app.remove.melvovan.screen.editor.common.TextItem("bungee_shade", "3D", 24f, android.graphics.Color.parseColor("#46FFD3"), 0, R.font.bungeeshade_regular, 0, null, null, android.graphics.Color.BLACK, false),
            ixvelio.app.remove.melvovan.screen.editor.common.TextItem("cherry_bomb", "Bubbies", 18f, android.graphics.Color.WHITE, 0, R.font.cherrybombone_regular, 0, null, null, android.graphics.Color.parseColor("#FF59BD"), false),
            ixvelio.app.remove.melvovan.screen.editor.common.TextItem("iceiel_albra", "Fashion", 18f, android.graphics.Color.WHITE, 0, R.font.icielalbra_lightitalic, 0, null, null, android.graphics.Color.parseColor("#96533E"), false),
            ixvelio.app.remove.melvovan.screen.editor.common.TextItem("foldit_variablefont", "Sharpen", 28f, android.graphics.Color.parseColor("#0047FF"), 0, R.font.foldit_variablefont_wght, 0, null, null, android.graphics.Color.parseColor("#E1EDFF"), false),
            ixvelio.app.remove.melvovan.screen.editor.common.TextItem("copwriter", "copywriter", 10f, android.graphics.Color.BLACK, 0, R.font.robotomono_regular, 1, null, null, -1, false),
            ixvelio.app.remove.melvovan.screen.editor.common.TextItem("greate_vibe", "Gentles", 22f, android.graphics.Color.parseColor("#FD5674"), 0, R.font.greatvibes_regular, 0, null, null, android.graphics.Color.parseColor("#FFF1ED"), false),
            ixvelio.app.remove.melvovan.screen.editor.common.TextItem("electrolize", "Futuristic", 16f, android.graphics.Color.BLACK, 0, R.font.electrolize_regular, 0, null, null, android.graphics.Color.parseColor("#FFF736"), false),
            ixvelio.app.remove.melvovan.screen.editor.common.TextItem("neon", "Neon", 22f, android.graphics.Color.parseColor("#9CFF6D"), 0, R.font.neonderthaw_regular, 0, null, null, android.graphics.Color.parseColor("#052C0E"), false),
            ixvelio.app.remove.melvovan.screen.editor.common.TextItem("mansalva", "Hand\nwriting", 16f, android.graphics.Color.BLACK, 0, R.font.mansalva_regular, 0, null, null, android.graphics.Color.parseColor("#FEFBE8"), false),
            ixvelio.app.remove.melvovan.screen.editor.common.TextItem("graviti", "Graffiti", 20f, android.graphics.Color.parseColor("#FF4003"), 0, R.font.sedgwickave_regular, 0, null, null, -1, false),
            ixvelio.app.remove.melvovan.screen.editor.common.TextItem("robot", "Robot", 22f, android.graphics.Color.WHITE, 0, R.font.vt323_regular, 0, null, null, android.graphics.Color.parseColor("#8370FA"), false),
    )
}
