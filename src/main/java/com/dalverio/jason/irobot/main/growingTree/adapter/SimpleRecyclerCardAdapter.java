package com.dalverio.jason.irobot.main.growingTree.adapter;

/** A card-style timeline adapter that GrowingTreeFragment declares but never builds; only the type exists. */
public class SimpleRecyclerCardAdapter {
}
