// Stand-in for EasyFloat's ShowPattern (com.lzf.easyfloat.enums): when the float window shows.
package com.lzf.easyfloat.enums;

public enum ShowPattern { ALL_TIME }
