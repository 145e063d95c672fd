package org.valsano.weiciyuan;

public final class R {
}
