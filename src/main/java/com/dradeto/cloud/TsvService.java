package com.dradeto.cloud;

import f.a.o;

import i.f0;

import l.t;
import l.b0.f_2;
import l.b0.g_2;
import l.b0.w;
import l.b0.y;

public interface TsvService {
    /**
     * Both methods take the full path at call time. getZipHead returns no body.
     */
    @f_2
    @w
    o<t<f0>> downloadZip(@y String path);

    @g_2
    o<t<Void>> getZipHead(@y String path);
}
