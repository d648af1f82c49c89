// Stand-in for SVGAPlayer (com.opensource.svgaplayer, not served): a parsed animation. The renderer
// is a host; the stand-in keeps no frames.
package com.opensource.svgaplayer

class SVGAVideoEntity {
    var antiAlias: Boolean = true
}
