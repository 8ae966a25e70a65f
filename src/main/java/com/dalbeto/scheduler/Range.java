/*
 * Plain holder of three public ints with no checks. All start at zero.
 */
package com.dalbeto.scheduler;

/**
 * 执行范围: 0起始的首尾步骤下标(含)和重复次数
 */

public class Range {
    public int start;
    public int end;
    public int repeat;
}
