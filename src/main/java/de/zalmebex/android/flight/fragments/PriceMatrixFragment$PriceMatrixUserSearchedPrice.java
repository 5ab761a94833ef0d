package de.zalmebex.android.flight.fragments;
