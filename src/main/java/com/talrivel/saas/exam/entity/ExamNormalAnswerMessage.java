package com.talrivel.saas.exam.entity;

/**
 * EventBus message of the exam screen (ExamBeginAcitivity.getNormalAnswer).
 */
public class ExamNormalAnswerMessage {
}
