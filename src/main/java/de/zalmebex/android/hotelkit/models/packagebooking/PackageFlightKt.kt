package de.zalmebex.android.hotelkit.models.packagebooking
