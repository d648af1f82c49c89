package androidx.camera.core.impl

/**
 * Wraps b and limits what it reports according to c, which is taken once from d.
 */
class d_2(@JvmField val b: i0_2, @JvmField val d: b0_2) : g1_2(b) {
    @JvmField
    var e: e0.n_2<x.o1_2>? = null

    @JvmField
    val c: l2_2? = d.F()

    init {
        // both options are read, their values are not kept
        d.f(b0_2.d, false)
        d.f(b0_2.f, false)
    }

    override fun getImplementation(): i0_2 {
        return b
    }

    override fun r(cameraState: x.f0_2): Boolean {
        // A null from e0.p_2.a means b is never asked.
        val resolved = e0.p_2.a(c, cameraState) ?: return false
        return b.r(resolved)
    }

    override fun f(): androidx.lifecycle.f0_2<Int> {
        // Without 6 in c, a fixed value of 0 is returned instead of b's.
        if (!e0.p_2.b(c, intArrayOf(6))) {
            return androidx.lifecycle.j0_2(0)
        }
        return b.f()
    }

    override fun n(): Boolean {
        // Without 5 in c, this reports false without asking b.
        if (!e0.p_2.b(c, intArrayOf(5))) {
            return false
        }
        return b.n()
    }

    // Maps the zoom state onto the range of l2_2 when it differs from the state's own bounds.
    override fun q(): androidx.lifecycle.f0_2<x.o1_2> {
        if (!e0.p_2.b(c, intArrayOf(0))) {
            // Without 0 in c, a fixed state is returned and b's zoom is not used.
            return androidx.lifecycle.j0_2(h0.a_2(1.0f, 1.0f, 1.0f, 0.0f))
        }

        if (c != null) {
            val implZoomStateValue = b.q().d() as x.o1_2
            val range = l2_2.c()

            if (range != null && ((range.lower as Float) != implZoomStateValue.b() || (range.upper as Float) != implZoomStateValue.a())) {
                // The mapped state is built once and cached in e. Later calls reuse it even if the
                // range changes.
                if (e == null) {
                    val implZoomState = b.q()
                    val linearMapper = a7.i_2(range, 2)
                    val mapped = e0.n_2<x.o1_2>(
                        linearMapper.apply_2(implZoomState.d()),
                        linearMapper
                    )
                    mapped.l(implZoomState)
                    e = mapped
                }
                return e!!
            }
        }
        return b.q()
    }

    companion object {
        // Position of ratio between zoomMin and zoomMax, measured on the 1/x scale.
        @JvmStatic
        fun v(ratio: Float, zoomMin: Float, zoomMax: Float): Float {
            // Equal bounds would divide by zero below, so 0 is returned. Exact endpoints return 1
            // and 0 without rounding.
            if (zoomMax == zoomMin) return 0f
            if (ratio == zoomMax) return 1f
            if (ratio == zoomMin) return 0f
            // For zoomMin 1, zoomMax 4 and ratio 2: (0.5 − 1) / (0.25 − 1) ≈ 0.667.
            val minInv = 1.0f / zoomMin
            val ratioInv = 1.0f / ratio
            return (ratioInv - minInv) / ((1.0f / zoomMax) - minInv)
        }
    }
}
