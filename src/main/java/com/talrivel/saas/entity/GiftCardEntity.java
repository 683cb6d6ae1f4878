package com.talrivel.saas.entity;

/** Response of api/op/giftCardList and api/op/activateGiftCardCode; no member is read yet. */
public class GiftCardEntity {
}
