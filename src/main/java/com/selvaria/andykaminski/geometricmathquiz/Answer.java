/*
 * Labels the four answer slots, plus no_answer as the unset default.
 */
package com.selvaria.andykaminski.geometricmathquiz;

enum Answer {
    A, B, C, D, no_answer
}
