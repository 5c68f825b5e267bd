// Stand-in for EasyFloat's OnAppFloatAnimator (com.lzf.easyfloat.interfaces): the stand-in plays no
// float window animation, and its caller passes null.
package com.lzf.easyfloat.interfaces;

public interface OnAppFloatAnimator {
}
