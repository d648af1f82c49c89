// Stand-in for VAP (Tencent animplayer, not served): the config of a playing animation.
package com.tencent.qgame.animplayer

class AnimConfig
