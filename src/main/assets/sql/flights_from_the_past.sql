select f._id from Flight f inner join FlightLeg fl1 on fl1._id = f.OutboundFlightLeg_id where fl1.departureDate < ?
