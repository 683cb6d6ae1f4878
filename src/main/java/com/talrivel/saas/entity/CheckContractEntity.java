package com.talrivel.saas.entity;

/** Response of api/order/checkContractSignStatus; no member is read yet. */
public class CheckContractEntity {
}
