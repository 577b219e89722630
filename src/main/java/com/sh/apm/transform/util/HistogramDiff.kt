/*
 * Compares two strings as byte sequences and renders their differences as hunks. j_2.c.d0 narrows
 * one b_2 range over both sequences. Its a() kind then selects no edits, that range alone, or a
 * list from f_2 over the sub-ranges, whose kind 1 and 2 edits are slid forward. The output loop
 * groups nearby edits into hunks bounded by '@@', with three positions of context clamped to each
 * length.
 */
package com.sh.apm.transform.util

import gd.a_2
import gd.b_2
import gd.c_2
import gd.e_2
import gd.f_2
import gd.g_2
import gd.i_2
import gd.j_2
import gd.k_2
import java.io.ByteArrayOutputStream
import kotlin.math.max
import kotlin.math.min

fun String.diff(other: String): String {
    val counter = i_2(toByteArray())
    val reference = i_2(other.toByteArray())
    val algorithm: g_2 = f_2()
    val range = b_2(0, counter.f0(), 0, reference.f0())
    j_2.c.d0(counter, reference, range)
    // Edit types: 1 = insert, 2 = delete, 3 = replace, 4 = empty
    val rangeList = when (range.a()) {
        4 -> {
            c_2(0)
        }
        3 -> {
            // A region one wide on both sides is kept as a single edit without running the finer
            // comparison.
            if ((range.b - range.a) == 1 && (range.d - range.c) == 1) {
                c_2(1).apply { add(range) }
            } else {
                val comparer = e_2(j_2.c, 1)
                val left = k_2(counter, range.a, range.b)
                val right = k_2(reference, range.c, range.d)
                algorithm.f0(comparer, left, right).also { list ->
                    k_2.f0(list, left, right)
                }.also { list ->
                    var previous: b_2? = null
                    // Walking from the last edit back lets previous hold the following edit, whose
                    // a and c bound how far the current edit may slide; for the last edit the
                    // bounds are the full f0 lengths.
                    for (i in list.size - 1 downTo 0) {
                        val cur = list[i]
                        val k = cur.a()
                        var start = previous?.a ?: counter.f0()
                        var newStart = previous?.c ?: reference.f0()
                        when (k) {
                            1 -> {
                                // Shifts all four bounds by one while the edit stays before those
                                // bounds and j_2.c.Q accepts its c and d positions in reference;
                                // kind 2 below does the same with a and b in counter.
                                while (cur.b < start && cur.d < newStart) {
                                    if (j_2.c.Q(reference, cur.c, reference, cur.d)) {
                                        cur.a += 1;cur.b += 1;cur.c += 1;cur.d += 1
                                    } else break
                                }
                            }
                            2 -> {
                                while (cur.b < start && cur.d < newStart) {
                                    if (j_2.c.Q(counter, cur.a, counter, cur.b)) {
                                        cur.a += 1;cur.b += 1;cur.c += 1;cur.d += 1
                                    } else break
                                }
                            }
                        }
                        previous = cur
                    }
                }
            }
        }
        else -> {
            c_2(1).apply { add(range) }
        }
    }
    val dstByteArrayOutputStream = ByteArrayOutputStream()
    val writer = a_2(dstByteArrayOutputStream)
    var patchListIndex = 0
    while (patchListIndex < rangeList.size) {
        var patch = rangeList[patchListIndex]
        // Edits separated by small gaps share one hunk
        var patchTempIndex = patchListIndex + 1
        while (patchTempIndex < rangeList.size) {
            // Joins the next edit when its gap after the previous edit is at most six on either
            // side, e.g. previous b = 10 and next a = 16 gives 6, so it stays in this hunk.
            if (rangeList[patchTempIndex].a - rangeList[patchTempIndex - 1].b <= 6
                || rangeList[patchTempIndex].c - rangeList[patchTempIndex - 1].d <= 6
            ) {
                patchTempIndex++
            } else {
                break
            }
        }
        val start = patch.a
        val newStart = patch.c
        val endIndex = patchTempIndex - 1
        val endPatch = rangeList[endIndex]

        // Three positions of context before the first edit, floored at zero: a = 10 gives minus =
        // 7 and header start 8, while a = 1 gives 0.
        val minus = max(0L, start - 3L).toInt()
        val plus = max(0L, newStart - 3L).toInt()

        // Trailing context is clamped to the length, e.g. b = 12 with length 20 gives 15, so the
        // header count is 15 - 7 = 8.
        val ce = min(counter.f0().toLong(), endPatch.b + 3L).toInt()
        val newEnd = min(reference.f0().toLong(), endPatch.d + 3L).toInt()

        with(writer) {
            a.write('@'.code)
            a.write('@'.code)
            i(minus + 1, ce - minus, '-')
            i(plus + 1, newEnd - plus, '+')
            a.write(' '.code)
            a.write('@'.code)
            a.write('@'.code)
            a.write('\n'.code)

            var i = minus
            var j = plus

            // Positions before the current edit are passed with ' ' and advance both indices;
            // inside the edit, the a..b side goes first with '-', then c..d with '+'.
            while (i < ce || j < newEnd) {
                if (i >= patch.a && endIndex + 1 >= patchListIndex) {
                    if (i < patch.b) {
                        c('-', counter, i)
                        if (a_2.a(counter, i)) a.write(a_2.b)
                        i++
                    } else if (j < patch.d) {
                        c('+', reference, j)
                        if (a_2.a(reference, j)) a.write(a_2.b)
                        j++
                    }
                } else {
                    c(' ', counter, i)
                    if (a_2.a(counter, i)) a.write(a_2.b)
                    i++
                    j++
                }
                // Once both sides of the edit are consumed, the next edit becomes current;
                // patchListIndex moves only here, which also carries the outer loop past the
                // merged group.
                if (patch.b <= i && patch.d <= j) {
                    patchListIndex++
                    if (patchListIndex < rangeList.size) patch = rangeList[patchListIndex]
                }
            }
        }
    }
    return dstByteArrayOutputStream.toString()
}
