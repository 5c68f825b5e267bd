// Stand-in for EasyFloat's SidePattern (com.lzf.easyfloat.enums): where a dragged float window settles.
package com.lzf.easyfloat.enums;

public enum SidePattern { DEFAULT }
