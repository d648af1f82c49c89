// Stand-in for SVGAPlayer (not served): dynamic texts and images laid over an animation (none here).
package com.opensource.svgaplayer

class SVGADynamicEntity
