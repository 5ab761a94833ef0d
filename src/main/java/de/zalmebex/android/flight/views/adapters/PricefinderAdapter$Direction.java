package de.zalmebex.android.flight.views.adapters;
